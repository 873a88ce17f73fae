/*
 * Gson model of a server domain record: an authentication key, client, domain and subdomain ids,
 * names, a status and a URL. Every field has a plain getter and setter except the URL, whose
 * getter adds a scheme when the stored value lacks one. toString prints the URL as stored, not the
 * adjusted form.
 */
package com.alnotro.stewotrunner.model;

import com.google.gson.annotations.SerializedName;

public class DomainServer {

    @SerializedName("auth_key")
    private String authKey;

    @SerializedName("client_id")
    private int clientId;

    @SerializedName("domain_id")
    private int domainId;

    /**
     * id and domainId come from separate keys and are kept apart.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String domainName;

    @SerializedName("schema_name")
    private String schemaName;

    /**
     * Read as a JSON boolean; a missing key leaves it false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * Filled from the JSON key subdomain_type_id.
     */
    @SerializedName("subdomain_type_id")
    private int subDomainId;

    @SerializedName("url")
    private String domainUrl;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getSubDomainId() {
        return subDomainId;
    }

    public void setSubDomainId(int subDomainId) {
        this.subDomainId = subDomainId;
    }

    public String getDomainUrl() {
        if (domainUrl == null || (!domainUrl.startsWith("http://") && !domainUrl.startsWith("https://"))) {
            return "http://" + domainUrl;
        } else {
            return domainUrl;
        }
    }

    public void setDomainUrl(String domainUrl) {
        // Stores the value untouched; the scheme is added only when the URL is read.
        this.domainUrl = domainUrl;
    }

    @Override
    public String toString() {
        return "DomainServer{" +
                "authKey='" + authKey + '\'' +
                ", clientId=" + clientId +
                ", domainId=" + domainId +
                ", id=" + id +
                ", domainName='" + domainName + '\'' +
                ", schemaName='" + schemaName + '\'' +
                ", status=" + status +
                ", subDomainId=" + subDomainId +
                ", domainUrl='" + domainUrl + '\'' +
                '}';
    }
}
