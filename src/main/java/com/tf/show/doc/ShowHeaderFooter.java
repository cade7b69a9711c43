package com.tf.show.doc;

import java.io.Serializable;

/**
 * Which of a slide's date, slide number and footer are shown, and whether the date is today's
 * or a fixed one.
 */
public class ShowHeaderFooter implements Serializable {

    public boolean dateVisible;
    public boolean userDateVisible;
    public boolean todayDateVisible;
    public boolean footerVisible;
    public boolean slideNumberVisible;
}
