/*
 * Deletes a saved card on the server and then removes its local copies, reporting the outcome to
 * the view model as a flag paired with the list position. The server call gets one retry after a
 * token refresh on a 401. Only a success answer leads on to clearing the card's settings entries,
 * its database rows through a Room transaction, and its keystore entry, in that order. Each
 * failure along the way ends in a single false result.
 */
package app.payment.detail

import androidx.room.CoroutinesRoom
import app.auth.HttpErrorUtils
import app.auth.TokenRepository
import app.network.ApiClient
import app.network.ApiService
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import settings.SettingsStore
import database.PaymentStoreImpl
import java.security.KeyStore

/**
 * isPrimary only picks which LiveData receives the result, and position is echoed back unchanged
 * so the screen can find the affected row.
 */
internal class DeleteCardCoroutine(
    private val isPrimary: Boolean,
    private val viewModel: PaymentMethodsViewModel,
    private val position: Int,
    private val request: DeleteCardRequest
) {
    suspend fun run() {
        try {
            TokenRepository.ensureToken()
            val result = try {
                api().deleteSavedCard(request)
            } catch (exception: Exception) {
                // A 401 is retried once if the token could be refreshed
                if (HttpErrorUtils.hasStatusCode(exception, 401) && TokenRepository.refreshToken()) {
                    api().deleteSavedCard(request)
                } else {
                    throw exception
                }
            }

            // Any answer but success throws here and is reported through the catch as false, with
            // nothing deleted locally. Success is posted after the local cleanup below, so a
            // failing step there is reported once, as false.
            check(result.result.equals("success", ignoreCase = true))

            // A null identifier throws here and is reported as false, although the server has
            // already accepted the deletion.
            val cardIdentifier = request.cardIdentifier!!
            SettingsStore.removeSavedCard(cardIdentifier)
            SettingsStore.removePrimary(request.cardIdentifier)
            SettingsStore.removeLabel(request.cardIdentifier)
            val paymentStore = LocalDatabase.getDatabase(viewModel.getApplication()).paymentStore() as PaymentStoreImpl
            // The true flag runs the delete as a suspending call inside a database transaction.
            CoroutinesRoom.execute(paymentStore.database, true, PaymentStoreImpl.DeleteCardTransaction(paymentStore, cardIdentifier))

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // An AndroidKeyStore instance must be loaded before use, or deleteEntry throws.
            keyStore.load(null)
            keyStore.deleteEntry(request.cardIdentifier)
            postResult(true)
        } catch (ignored: Exception) {
            postResult(false)
        }
    }

    /**
     * LiveData.setValue must be called on the main thread, so run has to resume there.
     */
    private fun postResult(result: Boolean) {
        val liveData =
            if (isPrimary) viewModel.statusEvent else viewModel.resultEvent
        liveData.setValue(Pair(result, position))
    }

    /**
     * The shared client is created and stored on first use, then reused by later calls.
     */
    private fun api(): ApiService {
        val client = ApiClient.instance ?: run {
            ApiClient(true, true).also { ApiClient.instance = it }
        }
        return client.api
    }
}
