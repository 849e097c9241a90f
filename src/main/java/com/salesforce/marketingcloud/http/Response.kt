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

	private val a: Int = code
	private val b: String? = body
	private val c: String? = message
	private val d: Long = startTimeMillis
	private val e: Long = endTimeMillis
	private val f: Map<String, List<String>> = headers

	// Response body.
	fun a(): String? {
		return b
	}

	// Status code.
	fun b(): Int {
		return a
	}

	// End time in milliseconds.
	fun c(): Long {
		return e
	}

	// Response headers.
	fun d(): Map<String, List<String>> {
		return f
	}

	// Status message.
	fun e(): String? {
		return c
	}

	// Start time in milliseconds.
	fun f(): Long {
		return d
	}

	// Whether the status code is in the 2xx range.
	fun g(): Boolean {
		return a in 200..299
	}

	// Time the request took in milliseconds.
	fun h(): Long {
		return e - d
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
			writeInt(a)
			writeString(b)
			writeString(c)
			writeLong(d)
			writeLong(e)
			// An empty header map writes a count of zero and no entries.
			writeInt(f.size)
			f.forEach { (k, v) ->
				writeString(k)
				writeStringList(v)
			}
		}
	}

	class a_2 {

		private var a: Int = 0
		private var b: String? = null
		private var c: String? = null
		private var d: Long = 0L
		private var e: Long = 0L
		private var f: Map<String, List<String>>? = null

		// Sets the status code.
		fun a(code: Int): a_2 {
			this.a = code
			return this
		}

		// Sets the start time in milliseconds.
		fun b(startTimeMillis: Long): a_2 {
			this.d = startTimeMillis
			return this
		}

		// Sets the end time in milliseconds.
		fun a(endTimeMillis: Long): a_2 {
			this.e = endTimeMillis
			return this
		}

		// Sets the status message.
		fun b(message: String): a_2 {
			this.c = message
			return this
		}

		// Sets the response body.
		fun a(body: String): a_2 {
			this.b = body
			return this
		}

		// Sets the response headers.
		fun a(headers: Map<String, List<String>>): a_2 {
			this.f = headers
			return this
		}

		// Builds the response; missing headers become an empty map.
		fun a(): Response {
			return Response(
				a,
				b,
				c,
				d,
				e,
				f ?: emptyMap()
			)
		}
	}

	class c_2 : Parcelable.Creator<Response> {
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
		val CREATOR: Parcelable.Creator<Response> = c_2()

		// Creates a new builder.
		fun a(): a_2 {
			return a_2()
		}

		// Creates a response with the given message and status code, timed at the current moment.
		@JvmStatic
		fun a(message: String, code: Int): Response {
			// Start and end get the same value, so h() returns 0 for these responses.
			val now = System.currentTimeMillis()
			return a()
				.a(code)
				.b(message)
				.b(now)
				.a(now)
				.a()
		}
	}
}
