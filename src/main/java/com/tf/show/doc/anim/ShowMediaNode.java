/*
 * Media time node whose getters read the child named "cMediaNode" as CTTLCommonMediaNodeData and
 * forward to it. The target, timing and volume come back null when that lookup yields null.
 */
package com.tf.show.doc.anim;

public class ShowMediaNode extends ShowTimeNode {
    public ShowMediaNode(String name) {
        super(name);
    }

    public CTTLCommonMediaNodeData getMediaNodeData() {
        return (CTTLCommonMediaNodeData)this.getChildNode("cMediaNode");
    }

    /**
     * The target is typed as Object here, unlike the typed target of animation nodes.
     */
    public Object getTargetElementSpecifier() {
        Object result = null;

        CTTLCommonMediaNodeData mediaData = getMediaNodeData();
        if (mediaData != null) {
            result = mediaData.getTargetElement();
        }

        return result;
    }

    public CTTLCommonTimeNodeData getTimeNodeData() {
        CTTLCommonTimeNodeData result = null;

        CTTLCommonMediaNodeData mediaData = getMediaNodeData();
        if (mediaData != null) {
            result = mediaData.getTimeNodeData();
        }

        return result;
    }

    public AnimPercentage getVolume() {
        AnimPercentage result = null;

        CTTLCommonMediaNodeData mediaData = getMediaNodeData();
        if (mediaData != null) {
            result = mediaData.getVolume();
        }

        return result;
    }

    /**
     * Boolean.FALSE is the default only when the media data is absent; otherwise the media data's
     * value is returned unchanged.
     */
    public Boolean isMute() {
        Boolean result = Boolean.FALSE;

        CTTLCommonMediaNodeData mediaData = getMediaNodeData();
        if (mediaData != null) {
            result = mediaData.getMute();
        }

        return result;
    }
}
