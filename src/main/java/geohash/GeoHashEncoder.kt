package geohash

import account.model.GeoPoint

/**
 * Geohash of a position: latitude and longitude bisected in turn, five bits a base-32 character,
 * twelve characters.
 */
object GeoHashEncoder {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    private const val LENGTH = 12

    fun encode(location: GeoPoint): String {
        var latMin = -90.0
        var latMax = 90.0
        var lonMin = -180.0
        var lonMax = 180.0
        val hash = StringBuilder()
        var evenBit = true
        var bit = 0
        var ch = 0
        while (hash.length < LENGTH) {
            if (evenBit) {
                val mid = (lonMin + lonMax) / 2
                if (location.longitude >= mid) {
                    ch = (ch shl 1) or 1
                    lonMin = mid
                } else {
                    ch = ch shl 1
                    lonMax = mid
                }
            } else {
                val mid = (latMin + latMax) / 2
                if (location.latitude >= mid) {
                    ch = (ch shl 1) or 1
                    latMin = mid
                } else {
                    ch = ch shl 1
                    latMax = mid
                }
            }
            evenBit = !evenBit
            if (++bit == 5) {
                hash.append(BASE32[ch])
                bit = 0
                ch = 0
            }
        }
        return hash.toString()
    }
}
