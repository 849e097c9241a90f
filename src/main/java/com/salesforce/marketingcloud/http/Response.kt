package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class Response(
	code: Int,
	body: String?,
	message: String?,
	startTimeMillis: Long,
	endTimeMillis: Long,
	headers: Map<String, List<String>>
) : Parcelable {

	private val code: Int = code
	private val body: String? = body
	private val message: String? = message
	private val startTimeMillis: Long = startTimeMillis
	private val endTimeMillis: Long = endTimeMillis
	private val headers: Map<String, List<String>> = headers

	// Response body.
	fun body(): String? {
		return body
	}

	// Status code.
	fun code(): Int {
		return code
	}

	// End time in milliseconds.
	fun endTimeMillis(): Long {
		return endTimeMillis
	}

	// Response headers.
	fun headers(): Map<String, List<String>> {
		return headers
	}

	// Status message.
	fun message(): String? {
		return message
	}

	// Start time in milliseconds.
	fun startTimeMillis(): Long {
		return startTimeMillis
	}

	// Whether the status code is in the 2xx range.
	fun isSuccessful(): Boolean {
		return code in 200..299
	}

	// Time the request took in milliseconds.
	fun timeToExecute(): Long {
		return endTimeMillis - startTimeMillis
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order here must match the read order in createFromParcel exactly. The header count
	 * goes before the entries so the reader knows how many key/list pairs follow.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.run {
			writeInt(code)
			writeString(body)
			writeString(message)
			writeLong(startTimeMillis)
			writeLong(endTimeMillis)
			// An empty header map writes a count of zero and no entries.
			writeInt(headers.size)
			headers.forEach { (k, v) ->
				writeString(k)
				writeStringList(v)
			}
		}
	}

	class Builder {

		private var code: Int = 0
		private var body: String? = null
		private var message: String? = null
		private var startTimeMillis: Long = 0L
		private var endTimeMillis: Long = 0L
		private var headers: Map<String, List<String>>? = null

		// Sets the status code.
		fun code(code: Int): Builder {
			this.code = code
			return this
		}

		// Sets the start time in milliseconds.
		fun startTimeMillis(startTimeMillis: Long): Builder {
			this.startTimeMillis = startTimeMillis
			return this
		}

		// Sets the end time in milliseconds.
		fun endTimeMillis(endTimeMillis: Long): Builder {
			this.endTimeMillis = endTimeMillis
			return this
		}

		// Sets the status message.
		fun message(message: String): Builder {
			this.message = message
			return this
		}

		// Sets the response body.
		fun body(body: String): Builder {
			this.body = body
			return this
		}

		// Sets the response headers.
		fun headers(headers: Map<String, List<String>>): Builder {
			this.headers = headers
			return this
		}

		// Builds the response; missing headers become an empty map.
		fun build(): Response {
			return Response(
				code,
				body,
				message,
				startTimeMillis,
				endTimeMillis,
				headers ?: emptyMap()
			)
		}
	}

	class Creator : Parcelable.Creator<Response> {
		override fun createFromParcel(parcel: Parcel): Response {
			val code = parcel.readInt()
			val body = parcel.readString()
			val message = parcel.readString()
			val startTimeMillis = parcel.readLong()
			val endTimeMillis = parcel.readLong()
			val numHeaders = parcel.readInt()
			// Keys and lists are read as nullable and only cast afterwards, so a null written for
			// either is not rejected here.
			val headers = LinkedHashMap<String?, List<String>?>(numHeaders)
			repeat(numHeaders) {
				headers[parcel.readString()] = parcel.createStringArrayList()
			}
			@Suppress("UNCHECKED_CAST")
			val headerMap = headers as Map<String, List<String>>
			return Response(code, body, message, startTimeMillis, endTimeMillis, headerMap)
		}

		override fun newArray(size: Int): Array<Response?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Response> = Creator()

		// Creates a new builder.
		fun builder(): Builder {
			return Builder()
		}

		// Creates a response with the given message and status code, timed at the current moment.
		@JvmStatic
		fun create(message: String, code: Int): Response {
			// Start and end get the same value, so timeToExecute() returns 0 for these responses.
			val now = System.currentTimeMillis()
			return builder()
				.code(code)
				.message(message)
				.startTimeMillis(now)
				.endTimeMillis(now)
				.build()
		}
	}
}
