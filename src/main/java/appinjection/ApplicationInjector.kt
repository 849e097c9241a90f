package appinjection

/**
 * Injector of the application class. The application has no injected fields, so the component
 * only has to be this type.
 */
interface ApplicationInjector
