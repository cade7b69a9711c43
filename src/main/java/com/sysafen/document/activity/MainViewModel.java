package com.sysafen.document.activity;

import androidx.databinding.ObservableField;

/**
 * The model that the Kotlin sample page (layout activity_hello_kotlin) binds: the name that its
 * text shows, and the text's tap, which counts itself into the name.
 */
public class MainViewModel {
    private final ObservableField<String> name = new ObservableField<>("Hello Kotlin");
    private int clicks;

    public ObservableField<String> getName() {
        return name;
    }

    public void textClick() {
        clicks++;
        name.set("Hello Kotlin (" + clicks + ")");
    }
}
