package com.prirevio.universalassistance.util

/**
 * Class to get Phone Numbers that vary according to the language
 */
sealed class OptionPhoneNumber {

    /**
     * We pass the language in the constructor so we can differentiate the numbers according to the selected language
     */
    class Medical(private val language: String) : OptionPhoneNumber() {
        val phoneNumber: String
            get() {
                // The match ignores case, so "pt", "PT" and "pt-BR" all pick the first number; any
                // other language, including an empty one, gets the second.
                return if (language.startsWith("pt", true)) {
                    "401"
                } else {
                    "501"
                }
            }
    }

    class TravelAssistance(private val language: String) : OptionPhoneNumber() {
        val phoneNumber: String
            get() {
                return if (language.startsWith("pt", true)) {
                    "977"
                } else {
                    "988"
                }
            }
    }

    class AssistanceLines(private val language: String) : OptionPhoneNumber() {
        val phoneNumber: String
            get() {
                return if (language.startsWith("pt", true)) {
                    "400"
                } else {
                    "500"
                }
            }
    }

    class OtherReasons(private val language: String) : OptionPhoneNumber() {
        val phoneNumber: String
            get() {
                return if (language.startsWith("pt", true)) {
                    "978"
                } else {
                    "989"
                }
            }
    }

    /**
     * Unlike the other options, this one holds its value as given and does not depend on the
     * language.
     */
    data class Priority(val priority: String) : OptionPhoneNumber()

}
