// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.sdk.ik_sdk.listener

interface PurchasesUpdatedListener2
