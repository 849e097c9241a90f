/*
 * Runs one of many unrelated zero-argument actions, chosen by an integer tag, on a single captured
 * object that each branch casts to the type it expects. invoke switches on the tag; several
 * branches hand off to helper methods that switch on the same tag again, so a tag and its captured
 * type must match at construction or the cast throws ClassCastException. The largest branch
 * decodes an image stream into a drawable: it reads bounds, may read EXIF orientation, picks a
 * config and sample size, decodes, then mirrors or rotates. Other branches open a SQLite helper,
 * run SQL, hash a map or hand out a stored initializer result once.
 */
package androidx.lifecycle

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionListFragment
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoriteListFragment
import com.galnevik.android.modules.myaccount.presentation.ui.screens.PaymentMethodsFragment
import com.galnevik.android.modules.notification.presentation.ui.SettingsFragment
import app.category.CategoryState
import app.category.CategoryStateHolder
import app.favorites.collection.EditCollectionFragment
import app.favorites.collection2.FavoritesCircleMenuHandler
import route.RouteHost
import screen.ScreenHost
import ui.snackbar.SnackbarHelper
import java.io.File
import okio.buffer

/**
 * tag selects the branch and never changes; captured is the only input every branch reads.
 */
class j_2(
  val tag: Int,
  val captured: Any,
) : mu.r_2(0), Function0<Any?> {
  /**
   * Tags 0 to 28 have their own branches and any other tag takes the last one; the branches that
   * return Unit wrap runAction so invoke still returns a value.
   */
  override fun invoke(): Any? = when (tag) {
    0 -> {
      runAction()
      Unit
    }
    1 -> hx.h0_2.C(captured as w1_2)
    2 -> {
      val controller = captured as a4.a0_2
      a4.b0_2(controller.a, controller.u)
    }
    3 -> {
      val statement = captured as h.e_2
      val sql = statement.d()
      val database = statement.a as g4.a0_2
      database.a()
      database.b()
      database.g().H().r(sql)
    }
    4 -> {
      val openHelperFactory = captured as m4.h_2
      // When a name is set and g is true, the database file sits under noBackupFilesDir and the
      // helper gets its absolute path; otherwise e is passed unchanged, and it may be null.
      val openHelper: SQLiteOpenHelper = if (openHelperFactory.e != null && openHelperFactory.g) {
        val noBackupFilesDir = openHelperFactory.d.noBackupFilesDir
        val file = File(noBackupFilesDir, openHelperFactory.e)
        m4.g_2(
          openHelperFactory.d,
          file.absolutePath,
          androidx.appcompat.app.v_2(8, null),
          openHelperFactory.f,
          openHelperFactory.h
        )
      } else {
        m4.g_2(
          openHelperFactory.d,
          openHelperFactory.e,
          androidx.appcompat.app.v_2(8, null),
          openHelperFactory.f,
          openHelperFactory.h
        )
      }
      // Write-ahead logging is set from j on the new helper before it is returned.
      openHelper.setWriteAheadLoggingEnabled(openHelperFactory.j)
      openHelper
    }
    5 -> (captured as k5.p_2).u.value as u5.i_2
    6 -> decodeBitmap(captured as l5.e_2)
    7 -> d.f_2(2, captured as a8.b_2)
    8 -> ((captured as e6.j_2).value as Number).toFloat()
    9 -> resolveParentFragment()
    10 -> resolveParentFragment()
    11 -> {
      val fragment = captured as EditCollectionFragment
      // Reading the lateinit factory fails fast when it has not been injected yet.
      fragment.snackBarFactory
      SnackbarHelper(fragment.binding.snackContainer)
    }
    12 -> resolveParentFragment()
    13 -> {
      runAction()
      Unit
    }
    14 -> resolveController()
    // The result always has the captured array's length with every slot null; an empty array gives
    // an empty result.
    15 -> arrayOfNulls<Boolean>((captured as Array<kx.f_2>).size)
    16 -> (captured as PaymentMethodsFragment).defaultViewModelProviderFactory
    17 -> {
      runAction()
      Unit
    }
    18 -> resolveController()
    19 -> {
      runAction()
      Unit
    }
    20 -> wu.r1_2.a((captured as wu.d0_2).n())
    21 -> wu.g0_2(captured as wu.h0_2)
    22 -> wu.i0_2(captured as wu.j0_2)
    23 -> wu.k0_2(captured as wu.l0_2)
    24 -> {
      val upperBounds = (captured as wu.p1_2).d.upperBounds
      val list = ArrayList<wu.n1_2>(au.c0_2.l(upperBounds, 10))
      // One wrapper per upper bound, in declaration order, each built with a null second argument.
      for (bound in upperBounds) {
        list.add(wu.n1_2(bound, null))
      }
      list
    }
    25 -> {
      // Sums, per entry, the value's hash xor 127 times the key's hash.
      var hash = 0
      // Arrays use content hashes so equal contents hash alike; because entries are summed,
      // iteration order doesn't matter. An empty map gives 0; key "a" (hash 97) with value 0 gives
      // 0 xor 12319 = 12319.
      for ((key, value) in captured as Map<String, Any>) {
        val valueHash = when (value) {
          is BooleanArray -> value.contentHashCode()
          is CharArray -> value.contentHashCode()
          is ByteArray -> value.contentHashCode()
          is ShortArray -> value.contentHashCode()
          is IntArray -> value.contentHashCode()
          is FloatArray -> value.contentHashCode()
          is LongArray -> value.contentHashCode()
          is DoubleArray -> value.contentHashCode()
          is Array<*> -> value.contentHashCode()
          else -> value.hashCode()
        }
        hash += valueHash xor (key.hashCode() * 127)
      }
      hash
    }
    26 -> resolveValue()
    27 -> {
      val builtIns = captured as bv.j_2
      val initializer = builtIns.f
        ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
      val settings = initializer.invoke() as bv.h_2
      // Clearing f means a second invoke for the same builtIns throws the AssertionError, so the
      // initializer runs at most once.
      builtIns.f = null
      settings
    }
    28 -> resolveValue()
    else -> {
      val scope = captured as dv.j_2
      scope.a.j(scope.b).t()
    }
  }

  // Decodes the source, applying EXIF flip/rotation and sampling it to the requested size.
  private fun decodeBitmap(decoder: l5.e_2): Any {
    val options = BitmapFactory.Options()
    val imageSource = decoder.a
    // The wrapper keeps read exceptions in d instead of throwing them, so d is checked and
    // rethrown after each pass.
    val exceptionCatchingSource = l5.b_2(imageSource.b())
    val bufferedSource = exceptionCatchingSource.buffer()
    options.inJustDecodeBounds = true
    // peek reads without consuming, so the EXIF pass and the final decode still start from the
    // first byte.
    BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
    val boundsException = exceptionCatchingSource.d
    if (boundsException != null)
      throw boundsException
    options.inJustDecodeBounds = false
    val mimeType = options.outMimeType
    // RESPECT_PERFORMANCE reads EXIF only for MIME types in l5.o_2.a, and an unknown MIME type
    // skips it.
    val readExif = when (decoder.d.name) {
      "RESPECT_PERFORMANCE" -> mimeType != null && l5.o_2.a.contains(mimeType)
      "IGNORE" -> false
      "RESPECT_ALL" -> true
      else -> throw NoWhenBranchMatchedException()
    }
    val exifData = if (readExif) {
      val exif = o3.g_2(l5.k_2(bufferedSource.peek().inputStream()))
      val orientation = exif.c()
      // Traced: orientation 7 is flipped with 90 degrees, 3 is 180 and not flipped, and any value
      // outside 2 to 8 gives 0 and not flipped.
      val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
      val rotationDegrees = when (exif.c()) {
        3, 4 -> 180
        5, 8 -> 270
        6, 7 -> 90
        else -> 0
      }
      l5.j_2(rotationDegrees, flipped)
    } else {
      l5.j_2.f
    }
    val exifException = exceptionCatchingSource.d
    if (exifException != null)
      throw exifException
    options.inMutable = false
    val request = decoder.b
    if (Build.VERSION.SDK_INT >= 26) {
      val colorSpace = request.c
      if (colorSpace != null)
        com.huawei.hms.support.api.entity.location.geocoder.a_2.s(options, colorSpace)
    }
    options.inPremultiplied = request.h
    var config = request.b
    val rotation = exifData.d
    val isFlipped = exifData.e
    // A flip or rotation forces ARGB_8888 when no config was requested or J accepts the requested
    // one.
    if ((isFlipped || rotation > 0) && (config == null || dy.a_2.J(config)))
      config = Bitmap.Config.ARGB_8888
    // With flag g set, an ARGB_8888 JPEG decode drops to RGB_565.
    if (request.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg")
      config = Bitmap.Config.RGB_565
    // An RGBA_F16 source stays RGBA_F16 unless HARDWARE was requested.
    options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
    val metadata = imageSource.a()
    val context = request.a
    val size = request.d
    if (metadata is l5.s_2 && hx.h0_2.D(size)) {
      options.inSampleSize = 1
      options.inScaled = true
      options.inDensity = metadata.g
      options.inTargetDensity = context.resources.displayMetrics.densityDpi
    } else {
      val outWidth = options.outWidth
      // Unknown bounds give no sampling and no scaling.
      if (outWidth <= 0 || options.outHeight <= 0) {
        options.inSampleSize = 1
        options.inScaled = false
      } else {
        // Width and height swap for 90 or 270 degrees, so targets are compared with the image as
        // it will be shown.
        val inWidth = if (rotation == 90 || rotation == 270) options.outHeight else outWidth
        val inHeight = if (rotation == 90 || rotation == 270) outWidth else options.outHeight
        val scale = request.e
        val outTargetWidth = if (hx.h0_2.D(size)) inWidth else y5.h_2.e(size.a, scale)
        val outTargetHeight = if (hx.h0_2.D(size)) inHeight else y5.h_2.e(size.b, scale)
        // Example: input 4000x3000 and target 1000x1000 give 4 and highestOneBit(3)=2; mapping 1
        // picks 2 and mapping 2 picks 4. A target larger than the input gives 0, which
        // coerceAtLeast raises to 1.
        val widthSampleSize = Integer.highestOneBit(inWidth / outTargetWidth)
        val heightSampleSize = Integer.highestOneBit(inHeight / outTargetHeight)
        val scaleMapping = l5.h_2.`$SwitchMap$v5$g_2`
        val sampleSize = when (scaleMapping[scale.ordinal]) {
          1 -> minOf(widthSampleSize, heightSampleSize)
          2 -> maxOf(widthSampleSize, heightSampleSize)
          else -> throw NoWhenBranchMatchedException()
        }.coerceAtLeast(1)
        options.inSampleSize = sampleSize
        // With sample 2 in that example, the scales are 1000/2000 = 0.5 and 1000/1500 ≈ 0.667;
        // mapping 1 takes 0.667.
        val widthScale = outTargetWidth / (inWidth / sampleSize.toDouble())
        val heightScale = outTargetHeight / (inHeight / sampleSize.toDouble())
        val scaleFactor = when (scaleMapping[scale.ordinal]) {
          1 -> maxOf(widthScale, heightScale)
          2 -> minOf(widthScale, heightScale)
          else -> throw NoWhenBranchMatchedException()
        }.let {
          // Flag f caps the factor at 1.0, so the image is never enlarged.
          if (request.f && it > 1.0) 1.0 else it
        }
        options.inScaled = scaleFactor != 1.0
        if (options.inScaled) {
          if (scaleFactor > 1.0) {
            // The decoder scales by inTargetDensity/inDensity, so one side stays Int.MAX_VALUE and
            // the other carries the factor with full integer precision.
            options.inDensity = ou.c_2.a(Int.MAX_VALUE / scaleFactor)
            options.inTargetDensity = Int.MAX_VALUE
          } else {
            options.inDensity = Int.MAX_VALUE
            options.inTargetDensity = ou.c_2.a(Int.MAX_VALUE * scaleFactor)
          }
        }
      }
    }
    // use closes the buffered source once the decode returns or throws.
    val bitmap = bufferedSource.use {
      BitmapFactory.decodeStream(it.inputStream(), null, options)
    }
    val decodeException = exceptionCatchingSource.d
    if (decodeException != null)
      throw decodeException
    val result = bitmap ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
    result.density = context.resources.displayMetrics.densityDpi
    val transformedBitmap = if (isFlipped || rotation > 0) {
      val matrix = Matrix()
      val cx = result.width / 2f
      val cy = result.height / 2f
      if (isFlipped)
        // Both the mirror and the rotation pivot on the centre, and the mirror is applied first.
        matrix.postScale(-1f, 1f, cx, cy)
      if (rotation > 0)
        matrix.postRotate(rotation.toFloat(), cx, cy)
      val mappedBounds = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
      matrix.mapRect(mappedBounds)
      // Rotation can move the bounds off the origin; this shift pulls them back so the drawing
      // lands inside the new bitmap.
      if (mappedBounds.left != 0f || mappedBounds.top != 0f)
        matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
      val rotatedBitmap = if (rotation == 90 || rotation == 270)
        Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
      else
        Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
      Canvas(rotatedBitmap).drawBitmap(result, matrix, l5.m_2.a)
      // The source bitmap is recycled here, so only the transformed copy is still usable.
      result.recycle()
      rotatedBitmap
    } else {
      result
    }
    val resources = context.resources
    // The flag is true when the decode was sampled or scaled.
    return l5.g_2(
      BitmapDrawable(resources, transformedBitmap),
      options.inSampleSize > 1 || options.inScaled
    )
  }

  /**
   * Tag 14 reads the owner from a ScreenHost; tag 18 and any other tag read it from a RouteHost.
   */
  fun resolveController(): a4.a0_2 {
    return when (tag) {
      14 -> com.facebook.login.z_2.h0((captured as ScreenHost).owner)
      else -> com.facebook.login.z_2.h0((captured as RouteHost).owner)
    }
  }

  /**
   * Serves tags 0, 13, 17 and 19; any tag without its own case treats captured as a
   * CategoryStateHolder.
   */
  fun runAction() {
    when (tag) {
      0 -> (captured as l_2).m = null
      13 -> (captured as TextInputLayout).editText?.onFocusChangeListener = null
      17 -> {
        val fragment = captured as SettingsFragment
        // API 26 and up opens the app's notification settings; older versions open the app details
        // page via a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
          val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
          intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireContext().packageName)
          fragment.startActivity(intent)
        } else {
          val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
          intent.data = Uri.parse("package:" + fragment.requireContext().packageName)
          fragment.startActivity(intent)
        }
      }
      else -> {
        val holder = captured as CategoryStateHolder
        // A null categoryState leaves selectedState untouched; otherwise a new CategoryState is
        // built from the current category and loading flag.
        holder.currentState().categoryState?.let {
          holder.selectedState.value = CategoryState(it.selectedCategory, it.isLoading)
        }
      }
    }
  }

  /**
   * Serves tags 9, 10 and 12; requireParentFragment throws when the fragment has no parent.
   */
  fun resolveParentFragment(): w1_2 {
    val value = when (tag) {
      9 -> (captured as FavoritesCircleMenuHandler).fragment.requireParentFragment()
      10 -> (captured as CollectionListFragment).requireParentFragment()
      else -> (captured as FavoriteListFragment).requireParentFragment()
    }
    return value
  }

  /**
   * Serves tags 26 and 28; tag 28 calls the holder's b with c and casts the result.
   */
  fun resolveValue(): kw.m_2 {
    val value = when (tag) {
      26 -> ((captured as cv.d0_2).y(zu.p_2.h) as fv.a0_2).j
      else -> {
        val holder = captured as cv.v0_2
        holder.b.invoke(holder.c) as kw.m_2
      }
    }
    return value
  }
}
