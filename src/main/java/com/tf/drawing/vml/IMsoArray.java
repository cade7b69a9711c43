package com.tf.drawing.vml;

import com.tf.drawing.Argument;
import com.tf.drawing.AutoShape;

import office.common.types.IntRect;

import java.awt.geom.GeneralPath;

/**
 * One command of a VML path. The type is the index of the command in COMMANDS.
 */
public interface IMsoArray {

    /** m l c x e t r v nf ns ae al at ar wa wr qx qy qb */
    String[] COMMANDS = {"m", "l", "c", "x", "e", "t", "r", "v", "nf", "ns", "ae", "al", "at", "ar",
            "wa", "wr", "qx", "qy", "qb"};

    /** The 'h' prefixes, by the letter after the h. */
    String[] PREFIXES = {"ha", "hb", "hc", "hd", "he", "hf", "hg", "hh", "hi"};

    int getType();

    void setType(int type);

    Argument[] getParams();

    /** Appends this command to the path, its arguments evaluated for the shape and the box. */
    void appendTo(GeneralPath path, AutoShape autoShape, IntRect boundBox);
}
