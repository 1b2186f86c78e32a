/*
 * Carries the six text fields of one notification to FcmNotificationService, which reads them to
 * build the notification and choose its tap target.
 */
package com.valvato.FireBase;

public class NotificationPayload {

        /**
         * Every field starts as null and each setter simply overwrites it, so a field never set
         * reads back as null; showNotification treats a null icon URL as no image.
         */
        private String message = null;
        private String title   = null;
        private String iconUrl = null;
        private String action  = null;
        private String actionUrl = null;
        private String destination = null;

        public String getAction() {
            return action;
        }

    public  String getActionUrl() {
        return actionUrl;
    }

    public String getDestination() {
            return destination;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public void setAction (String aString) {
            this.action = aString;
        }

    public void setActionUrl (String aString) {
        this.actionUrl = aString;
    }

        public void setDestination (String aString) {
            this.destination = aString;
        }

        public void setIconUrl (String aString) {
            this.iconUrl = aString;
        }

        public void setMessage (String aString) {
            this.message = aString;
        }

        public void setTitle (String aString) {
            this.title = aString;
        }
    }
