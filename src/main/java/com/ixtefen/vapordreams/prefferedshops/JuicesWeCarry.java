/*
 * Declares a class with no fields, constructors or methods.
 */
package com.ixtefen.vapordreams.prefferedshops;

public class JuicesWeCarry {
}
