package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.IPoResultData;

import java.util.ArrayList;

/**
 * Stand-in for the cowork server's answer of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoResultCoworkList extends IPoResultData {
    public ArrayList<PoCoworkWork> workList = new ArrayList<>();
    public int page;
}
