/*
 * Contract mapping an X509 certificate to a certificate, or null.
 */
package z5

import java.security.cert.X509Certificate

interface e {
    fun a(cert: X509Certificate): X509Certificate?
}
