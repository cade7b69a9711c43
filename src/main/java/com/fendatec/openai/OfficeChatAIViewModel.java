/*
 * Adds nothing of its own and inherits BaseViewModel's coroutine scope.
 */
package com.fendatec.openai;

import com.fendatec.openai.base.BaseViewModel;

public final class OfficeChatAIViewModel extends BaseViewModel {

}
