/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.db;

public class SqliteTool {

}
