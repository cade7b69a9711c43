package com.privenex.httpmodule.resultdata.Usage;

/**
 * Stand-in for the account server client's usage result.
 */
public class PoResultUsageData {
}
