package com.privenex.push;

/**
 * Stand-in for the push service's kinds of message (the push service is not rebuilt); the home
 * tells a team-folder push from the others by its name.
 */
public class PushServiceDefine {

    public enum PushType {
        CREATE_TEAMFOLDER
    }
}
