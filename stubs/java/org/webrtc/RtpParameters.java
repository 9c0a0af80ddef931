// Stand-in for WebRTC's RTP encoding parameters (WebRTC Android SDK): plain values.
package org.webrtc;

/**
 * Only the encoding type; WebRTC's also holds codecs and headers.
 */
public class RtpParameters {
    public static class Encoding {
        public String rid;
        public boolean active;
        public Double scaleResolutionDownBy;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
        public Integer numTemporalLayers;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }
    }
}
