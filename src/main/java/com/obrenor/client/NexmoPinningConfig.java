package com.obrenor.client;

/**
 * Defines the SSL public key pinning config.
 */
public final class NexmoPinningConfig {

    private final String[] publicKeyHashes;

    NexmoPinningConfig(String[] publicKeyHashes) {
        this.publicKeyHashes = publicKeyHashes;
    }

    /**
     * Creates a pinning config from the given public key hashes.
     *
     * @param publicKeyHashes digests of the pinned public keys.
     * @return {@link NexmoPinningConfig} instance
     */
    public static NexmoPinningConfig fromPublicKeys(String... publicKeyHashes) {
        // With no arguments, varargs passes an empty array. The hashes are stored in the order
        // given.
        return new NexmoPinningConfig(publicKeyHashes);
    }

    String[] getPublicKeyHashes() {
        return this.publicKeyHashes;
    }
}
