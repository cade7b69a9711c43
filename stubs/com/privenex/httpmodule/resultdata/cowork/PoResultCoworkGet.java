package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the cowork server's answer of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoResultCoworkGet extends IPoResultData {
    public PoCoworkWork work = new PoCoworkWork();
    public ArrayList<PoCoworkAttendee> attendanceList = new ArrayList<>();
}
