/*
 * Implements IKLoadAdListener without overriding any member, so every callback keeps the
 * interface's own default behaviour.
 */
package com.fendatec.wordoffice.base

import com.dortalor.android.sdk.listener.pub.IKLoadAdListener

class RewardAdLoadListener : IKLoadAdListener
