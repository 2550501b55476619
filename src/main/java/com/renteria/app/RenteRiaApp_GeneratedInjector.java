package com.renteria.app;

/**
 * Implemented by SingletonC below, so RenteRiaApp gets its fields from the singleton component.
 */
public interface RenteRiaApp_GeneratedInjector {
  void injectRenteRiaApp(RenteRiaApp renteRiaApp);
}
