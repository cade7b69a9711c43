package com.privenex.httpmodule.resultdata.messaging;

import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the message server's answer to adding attendees to a group (the server is not
 * rebuilt): the people it could not add, users of another service and members of another team.
 */
public class PoResultGroupAttendeeAddData extends IPoResultData {
    public final ArrayList<String> otherServiceUserList = new ArrayList<String>();
    public final ArrayList<String> kt_otherteamMemberList = new ArrayList<String>();
}
