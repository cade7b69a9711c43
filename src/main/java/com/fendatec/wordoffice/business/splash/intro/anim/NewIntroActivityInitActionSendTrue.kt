/*
 * Posts true to the splash free-trial channel, suspending until the channel accepts it.
 */
package com.fendatec.wordoffice.business.splash.intro.anim

import com.fendatec.wordoffice.business.splash.SplashEventBus

class NewIntroActivityInitActionSendTrue{
 suspend fun send(){
  SplashEventBus.freeTrialChannel.send(true)
}
}
