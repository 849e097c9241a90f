/*
 * ApiResponse variant wrapping a mutable ArrayList of TopMenuContent items.
 */
package app.model3

import com.galnevik.android.model.cms.TopMenuContent

 data  class  SuccessLandingContentResponse   (  val response : ArrayList<TopMenuContent>) : ApiResponse()
