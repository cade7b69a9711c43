/*
 * Runnable that shows the owning home screen's current snackbar when run.
 */
package com.sysafen.document.fragment;

class SnackBarShowRunnable implements java.lang.Runnable {

	private final FmtHomeScreen owner;
	
	SnackBarShowRunnable(FmtHomeScreen owner){
		this.owner =owner;
	}

	@Override
	public void run(){
		owner.mSnackBar.show();
	}
}
