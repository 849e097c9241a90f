package services

/**
 * A service the product detail screen has injected; the screen holds it and calls nothing on it.
 */
interface InjectedService
