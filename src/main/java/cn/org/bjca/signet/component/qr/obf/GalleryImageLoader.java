package cn.org.bjca.signet.component.qr.obf;

public class GalleryImageLoader { }
