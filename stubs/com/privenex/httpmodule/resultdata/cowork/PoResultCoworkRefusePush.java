package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the cowork server's answer of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoResultCoworkRefusePush extends IPoResultData {
}
