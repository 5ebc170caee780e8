/*
 * Groups string constants into nested holder classes: keyword names, socket event names with their
 * session mapping keys, and HTTP template names. The file holds only constants and no behaviour.
 */
package com.obrenor.clientcore.utils;

public class IntegrationUtils {
    /**
     * A non-static inner class can still declare static final String constants, so these can be
     * read as IntegrationUtils.Keywords.TEMPLATE without any instance.
     */
    public class Keywords{
        public static final String TEMPLATE         = "template";
        public static final String WAIT             = "wait";
        public static final String CHANNEL_TYPE     = "channel_type";
        public static final String TIMES            = "times";
        public static final String CID              = "cid";
    }

    public class SocketMappings {
        public class SessionSuccess {
            public static final String SESSION_ERROR = "session_error";
            public static final String SESSION_TERMINATED = "session_terminated";
            public static final String SESSION_INVALID = "session_invalid";
            /**
             * The concatenation is done at compile time and gives "session_error_expired-token".
             */
            public static final String SESSION_EXPIRED_TOKEN = SESSION_ERROR + "_expired-token";
            /**
             * Gives "system_error_expired-token", and the next line gives
             * "system_error_invalid-token".
             */
            public static final String SYSTEM_EXPIRED_TOKEN = "system_error" + "_expired-token";
            public static final String SYSTEM_INVALID_TOKEN = "system_error" + "_invalid-token";
            /**
             * This refers to DEFAULT, which is declared below it. Because DEFAULT is a
             * compile-time constant reached through its qualified name, LOGIN_SUCCESS still gets
             * "default" and not null.
             */
            public static final String LOGIN_SUCCESS = SessionSuccess.DEFAULT;
            public static final String DEFAULT = "default";
        }
    }

    public class SocketTemplates {
        public static final String SESSION_SUCCESS = "session:success";
        public static final String MEMBER_INVITED = "member:invited";
    }

    /**
     * Unlike the other holders this class is static, but either form lets the constants be read
     * statically.
     */
    public static class HttpTemplates {
        public static final String ADD_CONVERSATION = "add_conversation";
        /**
         * Several values differ from their constant names by a suffix or a whole word. For
         * example, GET_CONVERSATION is "get_conversationV3" while
         * GET_CONVERSATION_WITH_ALL_MEMBERS is "get_conversation", so code must go by the constant
         * and not the name.
         */
        public static final String GET_CONVERSATION = "get_conversationV3";
        public static final String GET_CONVERSATIONS = "get_conversations";
        public static final String ADD_USER = "add_user";
        public static final String ADD_KNOCKING = "add_knocking";
        public static final String DELETE_KNOCKING = "delete_knocking";
        public static final String GET_EVENT = "get_event";
        public static final String ADD_EVENT = "add_event";
        public static final String DELETE_EVENT = "delete_event";
        public static final String ADD_MEMBER = "add_memberV3";
        public static final String ADD_MEMBER_MEDIA = "add_member";
        public static final String GET_USER_CONVERSATIONS = "get_user_conversations";
        public static final String ADD_USER_PRESENCE = "add_user_presence";
        public static final String GET_USER = "get_user";
        public static final String UPDATE_USER = "update_user";
        public static final String GET_USERS = "get_users";
        public static final String UPDATE_CONVERSATION = "update_conversation";
        public static final String GET_MEMBERS = "get_membersBeta2";
        public static final String GET_MEMBER = "get_memberV3";
        public static final String GET_EVENTS = "get_events";
        public static final String DELETE_DEVICE = "delete_device";
        public static final String UPDATE_DEVICE = "update_device";
        public static final String UPDATE_MEMBER = "update_member";
        public static final String GET_MY_MEMBER = "get_my_member";
        public static final String GET_CONVERSATION_WITH_ALL_MEMBERS = "get_conversation";
        public static final String GET_USER_SESSIONS = "get_user_sessions";
        public static final String DELETE_CONVERSATION = "delete_conversation";
        public static final String DELETE_MEMBER = "delete_member";
    }
}
