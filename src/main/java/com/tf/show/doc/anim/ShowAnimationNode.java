/*
 * Abstract time node for animation behaviours. Every getter fetches the child named "cBhvr" as
 * CTTLCommonBehaviorData and forwards the request to it. When that lookup yields null, each getter
 * returns null instead of failing, so callers must treat null as "not specified" for accumulate,
 * additive, override, the from, to and by values, the target and the timing.
 */
package com.tf.show.doc.anim;

public abstract class ShowAnimationNode extends ShowTimeNode {
    public ShowAnimationNode(String name) {
        super(name);
    }

    public STTLBehaviorAccumulateType getAccumulate() {
        STTLBehaviorAccumulateType result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getAccumulate();
        }

        return result;
    }

    public STTLBehaviorAdditiveType getAdditive() {
        STTLBehaviorAdditiveType result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getAdditive();
        }

        return result;
    }

    public CTTLCommonBehaviorData getBehaviorData() {
        // A child under this name of any other type makes the cast throw ClassCastException; a
        // null result passes through the cast unchanged.
        return (CTTLCommonBehaviorData)this.getChildNode("cBhvr");
    }

    public Object getBy() {
        Object result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getBy();
        }

        return result;
    }

    public Object getFrom() {
        Object result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getFrom();
        }

        return result;
    }

    public STTLBehaviorOverrideType getOverride() {
        STTLBehaviorOverrideType result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getOverride();
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public String getTargetAttributeSpecifier() {
        String result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            DocElementList<StringElement> attrNameList = behaviorData.getAttributeNameList();

            if (attrNameList != null) {
                // Only the first entry of the attribute-name list is read and further names are
                // ignored. A list that is present is assumed to hold at least one entry.
                result = attrNameList.get(0).getContent();
            }
        }

        return result;
    }

    public CTTLTimeTargetElement getTargetElementSpecifier() {
        CTTLTimeTargetElement result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getTargetElement();
        }

        return result;
    }

    /**
     * The timing data of an animation sits inside its behavior data, one level below this node.
     */
    public CTTLCommonTimeNodeData getTimeNodeData() {
        CTTLCommonTimeNodeData result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getTimeNodeData();
        }

        return result;
    }

    public Object getTo() {
        Object result = null;

        CTTLCommonBehaviorData behaviorData = getBehaviorData();
        if (behaviorData != null) {
            result = behaviorData.getTo();
        }

        return result;
    }
}
