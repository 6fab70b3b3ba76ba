/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.util.manager;

public class MyRecyclerView {
}
