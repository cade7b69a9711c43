package com.sysafen.filemanager.operator;

/**
 * What the team plan answered about sharing a file: the operator holds it as the object asked
 * about, and the file info panel shows it with the file.
 */
public class ShareProperty {
}
