/*
 * Wraps the Retrofit interface of the tickets service, which callers reach through api. Answer is
 * the callback shape that the purchase screens pass to load.
 */
package com.sollezo.tickets.repositories

import com.sollezo.core.models.SollezoResponse
import com.sollezo.tickets.models.*
import retrofit2.Call
import retrofit2.http.*

typealias Answer<T> = (SollezoResponse<T>) -> Unit

/** The tickets service; bodies are maps of its fields. */
class BMTicketRepository(val api: TicketsApi) {

    /**
     * The list endpoints return a map that holds the list. reservation and providers take a
     * reservation code and a useBalance flag.
     */
    interface TicketsApi {
        @GET("events")
        fun events(@Query("team") team: String): Call<Map<String, List<BMEvent>>>
        @GET("events/{id}/sections")
        fun sections(@Path("id") eventId: String): Call<Map<String, List<BMSection>>>
        @POST("reservations")
        fun reserve(@Body body: Any): Call<Reservation>
        @GET("reservations/{code}")
        fun reservation(@Path("code") code: String, @Query("useBalance") useBalance: Boolean): Call<Reservation>
        @GET("reservations/{code}/providers")
        fun providers(@Path("code") code: String, @Query("useBalance") useBalance: Boolean): Call<Map<String, List<TransactionProvider>>>
        @POST("purchases")
        fun purchase(@Body body: Any): Call<PurchaseResponse>
        @GET("orders")
        fun orders(): Call<Map<String, List<BMOrder>>>
    }
}
