package app.model3

//sealed class
sealed class  ApiResponse
