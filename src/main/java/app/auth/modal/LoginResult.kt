package app.auth.modal

/** Published through SharedScopes when a login from the social login sheet has completed. */
class LoginResult
