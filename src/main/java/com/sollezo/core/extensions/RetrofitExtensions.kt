/*
 * Builds Retrofit services and turns their callbacks into SollezoResponse answers. service creates
 * a new Retrofit for a base URL, with Gson for bodies and callbacks posted to the main thread.
 * enqueue and unwrap deliver each result there. unwrap answers with the first value of the
 * returned map, or null when the map is empty.
 */
package com.sollezo.core.extensions

import android.os.Handler
import android.os.Looper
import com.sollezo.core.models.SollezoResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Callbacks run on the main looper, so callers may update views directly from them.
 */
private val mainHandler = Handler(Looper.getMainLooper())

inline fun <reified T> service(baseUrl: String): T = retrofit(baseUrl).create(T::class.java)

fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .callbackExecutor { mainHandler.post(it) }
    .build()

/**
 * Enqueues the call; an unreachable server or an error status answers the error, with the
 * message that the server's {"error": ...} body carries. A cancelled call answers nothing.
 */
fun <T> Call<T>.enqueue(callback: (SollezoResponse<T>) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // A success with no body answers a null response and no error.
                callback(SollezoResponse(response.body()))
            } else {
                // A missing, non-JSON or keyless error body falls back to the status code, so a
                // 404 without {"error": ...} answers "Error 404".
                val message = runCatching {
                    JSONObject(response.errorBody()!!.string()).getString("error")
                }.getOrDefault("Error ${response.code()}")
                callback(SollezoResponse(error = Exception(message)))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!call.isCanceled) callback(SollezoResponse(error = t))
        }
    })
}

/** Opens a list that comes in an object of one key, e.g. {"events": [...]}. */
fun <T> Call<Map<String, T>>.unwrap(callback: (SollezoResponse<T>) -> Unit) =
    enqueue { (response, error) -> callback(SollezoResponse(response?.values?.firstOrNull(), error)) }
