/*
 * Declares an empty final class with no fields or methods.
 */
package com.renteria.app;

public final class RenteRiaApp_ComponentTreeDeps {
}
