package app.model3

 /**
  * Success variant holding landing hero entries in a mutable ArrayList.
  */
 data  class  SuccessLandingContentResponse   (  val response : ArrayList<LandingHeroResponse>) : ApiResponse()
