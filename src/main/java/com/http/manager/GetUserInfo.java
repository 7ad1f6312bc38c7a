/*
 * Declares an empty class with no fields or methods.
 */
package com.http.manager;

public class GetUserInfo
{
}
