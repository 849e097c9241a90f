package app.address

/** The module that the view-model component holds for the address repositories; it keeps no state. */
class AddressRepository
