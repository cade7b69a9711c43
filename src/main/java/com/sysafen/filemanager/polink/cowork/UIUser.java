package com.sysafen.filemanager.polink.cowork;

/**
 * A co-work participant as the screens show it (TUser is the server's form).
 */
public class UIUser {
    private String id;
    private String name;
    private String email;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
