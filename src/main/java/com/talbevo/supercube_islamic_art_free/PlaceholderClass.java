/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.talbevo.supercube_islamic_art_free;

class PlaceholderClass 
{

}
