package com.privenex.httpmodule.resultdata.inappmedia;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Stand-in for the account server's data of this kind (the server is not rebuilt), with the fields that the app reads.
 */
public class PoResultGetInvitePcOffice extends IPoResultData {
}
