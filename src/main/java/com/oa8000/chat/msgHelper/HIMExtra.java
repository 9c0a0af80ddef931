package com.oa8000.chat.msgHelper;

/**
 * The extra block of an IM message. The base carries the security type; each message kind has
 * its own subclass, which the send paths fill from the message's extraData JSON.
 */
public class HIMExtra {
    //加密类型 0 普通 1 加密
    private int securityType;

    public int getSecurityType() {
        return securityType;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public static class HIMExtraText extends HIMExtra {
    }

    public static class HIMExtraImage extends HIMExtra {
        private float width;
        private float height;
        private long length;
        private int orientation;

        public float getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }

    /** The place picked on the map, read by the receiving end to show it (the fields are filled from extraData). */
    public static class HIMExtraLocation extends HIMExtraImage {
        private double latitude;
        private double longitude;
        private String locationName;
        private String locationStreet;
    }

    public static class HIMExtraVideo extends HIMExtra {
        private long length;
        private long duration;
        private int width;
        private int height;

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }

    public static class HIMExtraVoice extends HIMExtra {
        private long duration;
        private long length;
    }

    public static class HIMExtraFile extends HIMExtra {
        private String name;
        private long length;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }
    }

    /** A bill or document card: the OA record's id and the card's lines, as the viewing end reads them. */
    public static class HIMExtraTraceDoc extends HIMExtra {
        private String msgId;
        private Object content;
    }

    public static class HIMExtraEmoji extends HIMExtra {
        private String emojiFileId;

        public String getEmojiFileId() {
            return emojiFileId;
        }

        public void setEmojiFileId(String emojiFileId) {
            this.emojiFileId = emojiFileId;
        }
    }

    public static class HIMExtraCard extends HIMExtra {
        private String uuid;
        private String uname;
        private String avatar;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
