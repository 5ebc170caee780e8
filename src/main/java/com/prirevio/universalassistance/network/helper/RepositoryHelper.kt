/*
 * Hands out one shared Repository built over a UaRemoteDataSource, creating it on the first
 * request under a double-checked lock on this object.
 */
package com.prirevio.universalassistance.network.helper

import com.prirevio.universalassistance.network.dataSource.UaRemoteDataSource
import com.prirevio.universalassistance.network.repository.Repository
import com.prirevio.universalassistance.network.repository.UaRepository

/**
 * @see provideRepository Creates [Repository] instance
 */
object RepositoryHelper {

    @Volatile
    var repository: Repository? = null


    private fun createRepository(): Repository {
        return UaRepository(
                UaRemoteDataSource()
        ).also {
            repository = it
        }
    }

    fun provideRepository(): Repository {
        return repository
                ?: synchronized(this) {
                    // This re-check under the lock stops a thread that waited from building a
                    // second repository.
                    repository
                            ?: createRepository()
                }
    }
}
