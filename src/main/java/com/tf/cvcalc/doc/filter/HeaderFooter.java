package com.tf.cvcalc.doc.filter;

/**
 * A page header or footer: its left, centre and right sections as the file writes them
 * ("&LLeft&CCentre&RRight"; text before any section code is centred).
 */
public class HeaderFooter {

    private String left = "";
    private String center = "";
    private String right = "";

    public void parse(String text) {
        StringBuilder[] sections = { new StringBuilder(), new StringBuilder(), new StringBuilder() };
        int current = 1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length()) {
                char code = text.charAt(i + 1);
                int section = code == 'L' ? 0 : code == 'C' ? 1 : code == 'R' ? 2 : -1;
                if (section >= 0) {
                    current = section;
                    i++;
                    continue;
                }
            }
            sections[current].append(c);
        }
        left = sections[0].toString();
        center = sections[1].toString();
        right = sections[2].toString();
    }

    public String getLeft() {
        return left;
    }

    public String getCenter() {
        return center;
    }

    public String getRight() {
        return right;
    }
}
