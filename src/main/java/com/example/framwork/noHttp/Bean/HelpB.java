/*
 * Declares an empty bean class with no fields or methods.
 */
package com.example.framwork.noHttp.Bean;

public class HelpB {

}
