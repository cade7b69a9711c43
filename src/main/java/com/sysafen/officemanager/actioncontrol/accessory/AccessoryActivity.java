package com.sysafen.officemanager.actioncontrol.accessory;

import com.privenex.common.base.ActPoAppCompatBase;

/**
 * Base of the editors' screens and their accessory pages (function lists, option pages).
 */
public class AccessoryActivity extends ActPoAppCompatBase {
}
