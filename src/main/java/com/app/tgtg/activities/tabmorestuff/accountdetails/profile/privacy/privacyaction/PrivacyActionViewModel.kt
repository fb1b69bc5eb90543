package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiService
import app.session.Session
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import kotlinx.coroutines.launch

/** Sends the privacy request of [PrivacyActionActivity] for the signed-in user. */
class PrivacyActionViewModel : ViewModel() {
    var isDeleteAccount = false

    /** true once the backend took the request, false when it failed. */
    val result = MutableLiveData<Boolean>()

    /** Asks for the user's data to be sent to [email]. */
    fun exportData(email: String?) = send { exportUserData(it, ExportUserRequest(email)) }

    fun deleteAccount() = send { deleteUser(it, DeleteUserRequest()) }

    private fun send(call: suspend ApiService.(userId: String) -> Any) {
        viewModelScope.launch {
            result.value = runCatching { ApiClient.shared.api.call(Session.instance.currentUser().userId!!) }.isSuccess
        }
    }
}
