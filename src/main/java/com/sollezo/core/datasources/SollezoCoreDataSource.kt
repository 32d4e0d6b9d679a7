/*
 * Reaches the account service through AccountApi, which AcererosApplication builds with service
 * and ACCOUNT_URL. Each method enqueues one call and answers its callback on the main thread.
 * Cards arrive in a one-key object and go through unwrap, while the user and a newly added card
 * come back bare.
 */
package com.sollezo.core.datasources

import com.sollezo.core.extensions.enqueue
import com.sollezo.core.extensions.unwrap
import com.sollezo.core.models.BMCard
import com.sollezo.core.models.BMUser
import com.sollezo.core.models.SollezoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class SollezoCoreDataSource(private val api: AccountApi) {

    interface AccountApi {
        @GET("user")
        fun user(): Call<BMUser>

        @GET("cards")
        fun cards(): Call<Map<String, List<BMCard>>>

        @POST("cards")
        fun addCard(@Body card: NewCard): Call<BMCard>
    }

    /**
     * Gson sends this as the JSON request body, using these field names.
     */
    data class NewCard(val holder: String, val number: String, val expiry: String, val cvv: String)

    fun getUser(callback: (SollezoResponse<BMUser>) -> Unit) = api.user().enqueue(callback)

    fun getCards(callback: (SollezoResponse<List<BMCard>>) -> Unit) = api.cards().unwrap(callback)

    fun addCard(card: NewCard, callback: (SollezoResponse<BMCard>) -> Unit) = api.addCard(card).enqueue(callback)
}
